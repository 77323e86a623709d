// Stand-in for PickerView (com.bigkoo.pickerview): up to three independent option wheels; submit hands the chosen
// indexes to the listener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            wheels[i] = new WheelView(options.context);
            style(wheels[i], i);
            wheels[i].setVisibility(View.GONE);
            wheelsLayout.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setPicker(List<T> options1Items) {
        setNPicker(options1Items, null, null);
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        setItems(0, options1Items, options.option1);
        setItems(1, options2Items, 0);
        setItems(2, options3Items, 0);
    }

    private void setItems(int wheel, final List<T> items, int selected) {
        wheels[wheel].setVisibility(items == null ? View.GONE : View.VISIBLE);
        if (items == null) {
            return;
        }
        wheels[wheel].setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public Object getItem(int index) {
                return items.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return items.indexOf(o);
            }
        });
        wheels[wheel].setCurrentItem(selected);
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            // The view argument is always null here, while the library passes the button that was
            // clicked.
            options.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(), wheels[1].getCurrentItem(),
                    wheels[2].getCurrentItem(), null);
        }
    }
}
