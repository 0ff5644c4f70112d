/*
 * Fills a circle or square with a water wave. onSizeChanged renders one sine period into a bitmap
 * a quarter of the view size: a light wave, with a darker copy shifted a third of the width on
 * top. It wraps the bitmap in a shader that repeats sideways and clamps vertically. While showWave
 * is on, onDraw maps the shader through a matrix built from the length, amplitude, shift and water
 * level ratios, scaled back to view pixels. At the default wave length, moving waveShiftRatio from
 * 0 to 1 shifts exactly one period, so the motion loops seamlessly.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
    private BitmapShader waveShader;
    private Matrix shaderMatrix;
    private Paint wavePaint;

    private double angularStep;
    private float amplitude;
    private float scaledWidth;
    private float amplitudeRatio = 0.05F;
    private float waveLengthRatio = 1.0F;
    private float waterLevelRatio = 0.5F;
    private float waveShiftRatio = 0.0F;
    private int waveColor = lightColor;
    /**
     * Holds a colour, darkColor, which onSizeChanged uses for the shifted second wave.
     */
    private int borderWidth = darkColor;
    private int shapeType = defaultShape;
    private float scaleFactor = 4.0F;
    private float waterLevel;

    private boolean showWave;
    public static final int defaultShape = WaveShape.CIRCLE;
    public static final int lightColor = Color.parseColor("#3305d224");
    public static final int darkColor = Color.parseColor("#9905d224");

    public WaveView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Null by default, which means no border is drawn.
     */
    public Paint borderPaint;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(final float waveShiftRatio) {
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(final float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }


    public void setAmplitudeRatio(final float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    /**
     * Unlike the other ratio setters this does not invalidate, nor does setShowWave; the change
     * appears on the next draw.
     */
    public void setWaveLengthRatio(final float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public void setShowWave(final boolean showWave) {
        this.showWave = showWave;
    }

    public void setShapeType(final int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldW, final int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // For a 400x400 view the bitmap is 100x100: angularStep 2π/100 gives one period across it,
        // with amplitude 5 and baseline 50, so the wave spans y 45 to 55.
        angularStep = 2 * Math.PI / (int) (getWidth() / scaleFactor);
        amplitude = (int) (getHeight() / scaleFactor) * 0.05F;
        waterLevel = (int) (getHeight() / scaleFactor) * 0.5F;
        scaledWidth = (int) (getWidth() / scaleFactor);

        final Bitmap bitmap = Bitmap.createBitmap((int) (getWidth() / scaleFactor), (int) (getHeight() / scaleFactor), Bitmap.Config.ARGB_4444);
        final Canvas bitmapCanvas = new Canvas(bitmap);
        // This local paint only draws into the bitmap; the wavePaint field carries the shader on
        // screen.
        final Paint wavePaint = new Paint();
        wavePaint.setStrokeWidth(2);
        wavePaint.setAntiAlias(true);

        final int endX = (int) (getWidth() / scaleFactor) + 1;
        final int endY = (int) (getHeight() / scaleFactor) + 1;

        final float[] waveY = new float[endX];

        wavePaint.setColor(waveColor);
        for (int beginX = 0; beginX < endX; beginX++) {
            final double wx = beginX * angularStep;
            final float beginY = (float) (waterLevel + amplitude * Math.sin(wx));
            bitmapCanvas.drawLine(beginX, beginY, beginX, endY, wavePaint);
            waveY[beginX] = beginY;
        }

        wavePaint.setColor(borderWidth);
        // The darker wave reuses the stored heights shifted by a third of the width, 33 columns in
        // the example, wrapping with the modulo.
        final int wave2Shift = (int) (scaledWidth / 3);
        for (int beginX = 0; beginX < endX; beginX++) {
            bitmapCanvas.drawLine(beginX, waveY[(wave2Shift + beginX) % endX], beginX, endY, wavePaint);
        }

        // Vertical CLAMP repeats the edge rows: the untouched top row stays transparent and the
        // bottom row is filled, so shifting the shader extends empty space above and water below.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        this.wavePaint.setShader(waveShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showWave && waveShader != null) {
            // assign the shader to the paint if it was cleared while the wave was hidden
            if (this.wavePaint.getShader() == null) {
                this.wavePaint.setShader(waveShader);
            }

            // scale shader according to waveLengthRatio and amplitudeRatio
            shaderMatrix.setScale(waveLengthRatio / 1.0F, amplitudeRatio / 0.05F, 0, waterLevel);
            // translate shader according to waveShiftRatio and waterLevelRatio
            // this decides the start position(waveShiftRatio) and height(waterLevelRatio) of waves
            shaderMatrix.postTranslate(waveShiftRatio * getWidth() / scaleFactor, (0.5f - waterLevelRatio) * getHeight() / scaleFactor);
            // Scaling by scaleFactor last turns bitmap units into view pixels. In a 400-px view,
            // amplitudeRatio 0.1 doubles the baked amplitude 5 to 10 about the fixed baseline y
            // 50. waterLevelRatio 0.8 shifts that baseline by (0.5 - 0.8) * 100 = -30 to y 20,
            // drawn 80 px from the top.
            shaderMatrix.postScale(scaleFactor, scaleFactor, 0, 0);
            // assign matrix to invalidate the shader
            waveShader.setLocalMatrix(shaderMatrix);

            // A border appears only when borderPaint is set and its stroke width is positive; the
            // fill is then inset by that width.
            final float borderWidth = this.borderPaint == null ? 0 : this.borderPaint.getStrokeWidth();
            // Shape values other than CIRCLE and SQUARE draw nothing.
            switch (shapeType) {
                case WaveShape.CIRCLE:
                    if (borderWidth > 0) {

                        // A radius of (width - stroke) / 2 - 1 keeps the centred stroke inside the
                        // view: width 400 and stroke 10 give radius 194, with a fill radius of
                        // 190; both radii come from the width alone.
                        canvas.drawCircle((float) getWidth() / 2, (float) getHeight() / 2, (getWidth() - borderWidth) / 2 - 1f, borderPaint);
                    }
                    final float radius = getWidth() / 2f - borderWidth;
                    canvas.drawCircle((float) getWidth() / 2, (float) getHeight() / 2, radius, wavePaint);
                    break;
                case WaveShape.SQUARE:
                    if (borderWidth > 0) {
                        // The border rectangle is inset by half the stroke so the stroke stays
                        // inside the view, while the fill is inset by the full stroke.
                        canvas.drawRect(
                                borderWidth / 2f,
                                borderWidth / 2f,
                                getWidth() - borderWidth / 2f - 0.5f,
                                getHeight() - borderWidth / 2f - 0.5f,
                                borderPaint);
                    }
                    canvas.drawRect(
                            borderWidth,
                            borderWidth,
                            getWidth() - borderWidth,
                            getHeight() - borderWidth,
                            wavePaint);
                    break;
            }
        } else {
            wavePaint.setShader(null);
        }
    }
}
