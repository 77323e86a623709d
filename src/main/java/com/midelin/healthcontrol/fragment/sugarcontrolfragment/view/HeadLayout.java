/*
 * Custom FrameLayout that inflates one row layout and shows a date label plus eight value cells,
 * each with its own divider line. init gathers the eight TextViews and the eight line Views into
 * two lists in a fixed order, so index i in every indexed setter means the i-th cell. Callers fill
 * the row either with raw strings or with BloodSugarTypeModel entries, whose warning flag picks
 * each cell's colours. The other setters restyle all cells at once or one cell by index.
 */
package com.midelin.healthcontrol.fragment.sugarcontrolfragment.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midelin.healthcontrol.R;
import com.midelin.healthcontrol.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HeadLayout extends FrameLayout {

	/**
	 * Inflated row view, attached as a child at the end of init.
	 */
	private View root;
	private TextView       date;
	/**
	 * Eight value cells in the order ly_val1..ly_val8; every indexed setter reads this list.
	 */
	private List<TextView> vals;
	/**
	 * Eight divider views, shown or hidden together by showLine.
	 */
	private List<View>     lines;

	public HeadLayout(Context context) {
		this(context, null);
	}

	public HeadLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// All three constructors end here, so the child views exist before any setter can run.
		init();
	}

	private void init() {
		// With a null parent the row's own layout_width and layout_height are dropped; addView
		// below gives it FrameLayout's default layout parameters instead.
		root = View.inflate(getContext(), R.layout.layout_heal_item, null);

		vals = new ArrayList<>();
		lines = new ArrayList<>();

		date = root.findViewById(R.id.ly_date);
		// Added in id order; the position in the list is the cell index the setters use.
		vals.add((TextView) root.findViewById(R.id.ly_val1));
		vals.add((TextView) root.findViewById(R.id.ly_val2));
		vals.add((TextView) root.findViewById(R.id.ly_val3));
		vals.add((TextView) root.findViewById(R.id.ly_val4));
		vals.add((TextView) root.findViewById(R.id.ly_val5));
		vals.add((TextView) root.findViewById(R.id.ly_val6));
		vals.add((TextView) root.findViewById(R.id.ly_val7));
		vals.add((TextView) root.findViewById(R.id.ly_val8));

		lines.add(root.findViewById(R.id.ly_line1));
		lines.add(root.findViewById(R.id.ly_line2));
		lines.add(root.findViewById(R.id.ly_line3));
		lines.add(root.findViewById(R.id.ly_line4));
		lines.add(root.findViewById(R.id.ly_line5));
		lines.add(root.findViewById(R.id.ly_line6));
		lines.add(root.findViewById(R.id.ly_line7));
		lines.add(root.findViewById(R.id.ly_line8));

		addView(root);
	}

	public void showLine(boolean show) {
		for(View view :lines){
			// GONE rather than INVISIBLE, so hidden lines also give up their space.
			view.setVisibility(show?VISIBLE:GONE);
		}
	}
    public void setValuesBackgroundRes(int id){
	    for(TextView view: vals){
		    view.setBackgroundResource(id);
	    }
    }
	/**
	 * Indices of eight or more are ignored; a negative index is not checked and makes get throw.
	 */
	public void setValueBackgroundRes(int index,int id){
		if(index<vals.size()){
			vals.get(index).setBackgroundResource(id);
		}

	}
    /**
     * TextView.setTextSize with a bare number reads it as scaled pixels (sp).
     */
    public void setValuesTextSize(int size){
	    for(TextView view: vals){
		    view.setTextSize(size);
	    }
    }
	public void setValuesTextColor(int color){
		for(TextView view: vals){
			view.setTextColor(color);
		}
	}
	public void setValueTextColor(int index,int color){
		if(index<vals.size()){
			vals.get(index).setTextColor(color);
		}
	}
    public void setDateBackgroundRes(int id){
		date.setBackgroundResource(id);
	}
	public void setDateTextColor(int color){
		date.setTextColor(color);
	}
    public void setDate(String d){
    	date.setText(d);
	}
    /**
     * The parameter shadows the field, so this.vals is the cell list. Applies only when exactly
     * eight strings are given: eight strings fill cells 0..7, while seven or nine leave every cell
     * unchanged.
     */
    public void setValues(String[]vals){
    	if(vals.length==this.vals.size()){
    		for(int i=0;i<vals.length;i++){
    			this.vals.get(i).setText(vals[i]);

			}
		}
	}

	/**
	 * Cells are filled from the first size()-1 models: a nine-entry list fills cells 0..7, and an
	 * empty or one-entry list changes nothing. A list longer than nine entries reaches index 8 of
	 * the eight-cell list and throws.
	 */
	public void setValues(List<BloodSugarTypeModel> vals){
		for(int i=0;i<vals.size()-1;i++){
			TextView textView = this.vals.get(i);
			String value = StringUtils.safeString(vals.get(i).format_value);
			String value1 = StringUtils.safeString(vals.get(i).is_blood_warned);
			// A flag of "0" or empty means no warning: black text on a transparent background.
			if(value1.equals("0")||value1.equals("")){
				textView.setTextColor(Color.BLACK);
				textView.setBackgroundColor(Color.TRANSPARENT);
			}else{
				// Flag "1" gives white text on shape_red and "2" gives white text on shape_blue.
				// Any other flag keeps whatever colours the cell had before, including those from
				// an earlier call.
				if(value1.equals("1")){
					textView.setTextColor(Color.WHITE);
					textView.setBackgroundResource(R.drawable.shape_red);
				}else if(value1.equals("2")) {
					textView.setTextColor(Color.WHITE);
					textView.setBackgroundResource(R.drawable.shape_blue);
				}
			}
			// Text is set for every visited cell, whatever its flag.
			this.vals.get(i).setText(vals.get(i).format_value);
		}
	}
}
