// Stand-in for gelitenight waveview: WaveView draws two sine waves (behind and front) filling its
// circle or square shape up to the water level, with an optional border; the ratios animate it.
package com.gelitenight.waveview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private boolean showWave;
    private float amplitudeRatio = 0.05f, waterLevelRatio = 0.5f, waveShiftRatio;
    private int behindWaveColor = 0x28FFFFFF, frontWaveColor = 0x3CFFFFFF;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        float bw = borderPaint.getStrokeWidth();
        if (showWave) {
            canvas.save();
            path.reset();
            if (shapeType == ShapeType.CIRCLE) path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f - bw, Path.Direction.CW);
            else path.addRect(bw, bw, w - bw, h - bw, Path.Direction.CW);
            canvas.clipPath(path);
            drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, w, h, waveShiftRatio, frontWaveColor);
            canvas.restore();
        }
        if (bw > 0) {
            if (shapeType == ShapeType.CIRCLE) canvas.drawCircle(w / 2f, h / 2f, (Math.min(w, h) - bw) / 2f, borderPaint);
            else canvas.drawRect(bw / 2f, bw / 2f, w - bw / 2f, h - bw / 2f, borderPaint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        float level = (1 - waterLevelRatio) * h, amplitude = amplitudeRatio * h;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        path.lineTo(w, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
