// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0; // as wide as the title
    public static final int MODE_WRAP_CONTENT = 1; // as wide as the title's text
    public static final int MODE_EXACTLY = 2; // as wide as setLineWidth

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private final float lineHeight;
    private float lineWidth;
    private float yOffset;
    private List<Integer> colors;
    private List<PositionData> positions;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || position < 0 || position >= positions.size()) {
            return;
        }
        PositionData cur = positions.get(position);
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        // The edges move linearly with offset here; MagicIndicator passes offset through start and
        // end interpolators, which default to linear.
        float left = lerp(left(cur), left(next));
        float right = lerp(right(cur), right(next));
        if (colors != null && !colors.isEmpty()) {
            // The colour jumps from one page's entry to the next here; MagicIndicator blends the
            // current title's colour into the next one's as offset grows.
            paint.setColor(colors.get(position % colors.size()));
        }
        float bottom = getHeight() - yOffset;
        canvas.drawRect(left, bottom - lineHeight, right, bottom, paint);
    }

    private float lerp(float from, float to) {
        return from + (to - from) * offset;
    }

    private float left(PositionData p) {
        if (mode == MODE_EXACTLY) {
            return (p.mLeft + p.mRight - lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? p.mContentLeft : p.mLeft;
    }

    private float right(PositionData p) {
        if (mode == MODE_EXACTLY) {
            return (p.mLeft + p.mRight + lineWidth) / 2;
        }
        return mode == MODE_WRAP_CONTENT ? p.mContentRight : p.mRight;
    }
}
