/*
 * Paints a ruled-paper background: a cream fill, thin blue horizontal rules spaced evenly down the
 * view, and thicker magenta lines along the top and bottom edges. Each constructor stores the
 * context and then calls init, which builds both paints and computes the rule spacing once from
 * the display size.
 */
package world.easysolution.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import world.easysolution.russiangrammar.MainActivity;

public class BackgroundView extends View {
    private Paint paintHorLines;
    private Paint paintVertLines;
    /**
     * Pixel gap between horizontal rules; it stays 0 in the layout editor, where onDraw also skips
     * drawing, so the loop never runs with it.
     */
    private int step = 0;
    private Context context;

    public BackgroundView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        paintHorLines = new Paint();
        paintHorLines.setColor(Color.rgb(0x67, 0x93, 0xd3));
        paintHorLines.setStrokeWidth(2);

        paintVertLines = new Paint();
        paintVertLines.setColor(Color.rgb(0xff, 0x55, 0xff));
        paintVertLines.setStrokeWidth(3);

        // The layout editor preview skips the display lookup.
        if(!isInEditMode()){
            // line spacing: the card row height, the shorter display side divided by stepCount
            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int w = display.getWidth();
            int h = display.getHeight();
            // A 1080 by 1920 display with a stepCount of 12 gives a step of 1080 / 12 = 90.
            if(w < h) step = w / MainActivity.stepCount;
            else step = h / MainActivity.stepCount;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!isInEditMode()) {
            canvas.drawColor(Color.rgb(0xff, 0xf6, 0xd5));
            // Rules start at y 0 and repeat every step pixels while inside the view's height; the
            // thicker top line is drawn over the first rule.
            for (int i = 0; i < getHeight(); i += step) {
                canvas.drawLine(0, i, getWidth(), i, paintHorLines);
            }
            canvas.drawLine(0, 0, getWidth(), 0, paintVertLines);
            // The bottom line is raised by 3 pixels, its stroke width, so it lands inside the view
            // rather than on its lower edge.
            canvas.drawLine(0, getHeight() - 3, getWidth(), getHeight() - 3, paintVertLines);
        }
    }
}
