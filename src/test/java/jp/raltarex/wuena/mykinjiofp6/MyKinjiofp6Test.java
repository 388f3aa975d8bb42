/*
 * Launches MainActivity, takes the first child of its content root as the view, and renders it
 * onto a recording canvas to check state and output. Each draw adds one term, so tests count draws
 * to predict ct and pai; successive touches change whether a draw asks for another frame, and
 * ritsu sets the drawn bitmap's size.
 */
package jp.raltarex.wuena.mykinjiofp6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyKinjiofp6Test {

  /** Records what the view draws, where a frame would draw it. */
  static class RecordingCanvas extends Canvas {
    final List<String> texts = new ArrayList<>();
    Bitmap picture;

    RecordingCanvas() {
      // A real 480×800 bitmap backs the canvas so the super calls still draw.
      super(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    }

    @Override
    public void drawText(String text, float x, float y, Paint paint) {
      texts.add(text);
      super.drawText(text, x, y, paint);
    }

    @Override
    public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
      // Only the last bitmap drawn is kept, while texts keeps every string.
      picture = bitmap;
      super.drawBitmap(bitmap, left, top, paint);
    }
  }

  private MyKinjiofp6 view;

  @Before
  public void launch() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    view = (MyKinjiofp6) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  private RecordingCanvas draw() {
    RecordingCanvas canvas = new RecordingCanvas();
    view.draw(canvas);
    return canvas;
  }

  private void touch() {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
  }

  @Test
  public void eachDrawAddsATermAndShowsIt() {
    draw();
    assertEquals(1, view.ct);
    assertEquals(8.0 / 3, view.pai, 1e-12);

    RecordingCanvas canvas = draw();
    assertEquals(2, view.ct);
    // The first draw gives 8/(1·3) = 8/3; the second adds 8/(5·7).
    assertEquals(8 * (1.0 / 3 + 1.0 / 35), view.pai, 1e-12);
    assertTrue(canvas.texts.contains("項数 ＝ 2 のとき"));
    // The value is expected as "＝" followed by Double's default string form of pai.
    assertTrue(canvas.texts.contains("＝" + view.pai));
  }

  @Test
  public void pictureIsScaledBy224OverDpi() {
    Bitmap own = draw().picture;
    // With ritsu 0 the bitmap stays 100×110; with ritsu equal to the density each side becomes
    // round(side·224/dpi), e.g. 140×154 at 160 dpi.
    MainActivity.ritsu = 0;
    Bitmap unscaled = draw().picture;
    int dpi = view.getResources().getDisplayMetrics().densityDpi;

    assertEquals(Math.round(unscaled.getWidth() * 224.0f / dpi), own.getWidth());
    assertEquals(Math.round(unscaled.getHeight() * 224.0f / dpi), own.getHeight());
    assertEquals(100, unscaled.getWidth());
    assertEquals(110, unscaled.getHeight());
  }

  @Test
  public void termPastIntRangeStillAdds() {
    // From ct 11585 the next denominator is 46341·46343 = 2147580963, above Integer.MAX_VALUE; the
    // zero delta demands the exact double.
    view.ct = 11585;
    view.s = 0;
    draw();
    assertEquals(1.0 / (46341.0 * 46343.0), view.s, 0);
  }

  @Test
  public void touchesCycleAutoStopAndReset() {
    touch();
    // Clearing after the touch leaves only an invalidation made during the draw visible.
    shadowOf(view).clearWasInvalidated();
    draw();
    assertTrue(shadowOf(view).wasInvalidated());

    touch();
    shadowOf(view).clearWasInvalidated();
    draw();
    assertFalse(shadowOf(view).wasInvalidated());

    // The third touch zeroes ct and s, so the next draw restarts at the first term.
    touch();
    assertEquals(0, view.ct);
    assertEquals(0, view.s, 0);
    draw();
    assertEquals(1, view.ct);
    assertEquals(8.0 / 3, view.pai, 1e-12);
  }
}
