/*
 * Draws a fixed-size panel centred on the view with an image and a running approximation of π from
 * the series 8·Σ1/((4k−3)(4k−1)). Each onDraw adds one term to the shared fields ct and s. Touches
 * cycle flag through 0, 1 and 2. At 1, onDraw re-invalidates itself so terms keep being added, 2
 * stops that, and the move back to 0 clears the sum.
 */
package jp.raltarex.wuena.mykinjiofp6;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofp6 extends View {

    private Bitmap bitmap1 = null;

    public MyKinjiofp6(Context context) {
        super(context);
        init(context);
    }

    public MyKinjiofp6(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyKinjiofp6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Resources r = context.getResources();
        // Decoded once per view, while onDraw reads its width and height on every frame.
        bitmap1 = BitmapFactory.decodeResource(r, R.drawable.gregory);
    }

    /**
     * Touch state cycled by onTouchEvent. Only the value 1 makes onDraw schedule another frame.
     */
    int flag=0;
    int ct=0;
    int count;
    double s;
    double pai;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画面の背景色
        canvas.drawColor(Color.WHITE);

        // 文字描画設定
        Paint paint = new Paint();
        // Every coordinate is in raw pixels offset from the view centre by (-240, -343), so the
        // panel spans 460 by 665 pixels on any screen size.
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);

        // 長方形を描く
        // 画面にフィットさせない
        canvas.drawRect(getWidth()/2-240+10, getHeight()/2-343+10, getWidth()/2-240+470, getHeight()/2-343+675, paint);

        // 線を描く
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);
        // Each pass draws the four edges inset by i pixels, which gives a border three pixels
        // thick.
        for(int i=0; i<3; i++){
          canvas.drawLine(getWidth()/2-240+10+i, getHeight()/2-343+10+i, getWidth()/2-240+10+i, getHeight()/2-343+675-i, paint);
          canvas.drawLine(getWidth()/2-240+10+i, getHeight()/2-343+675-i, getWidth()/2-240+470-i, getHeight()/2-343+675-i, paint);
          canvas.drawLine(getWidth()/2-240+470-i, getHeight()/2-343+675-i, getWidth()/2-240+470-i, getHeight()/2-343+10+i, paint);
          canvas.drawLine(getWidth()/2-240+470-i, getHeight()/2-343+10+i, getWidth()/2-240+10+i, getHeight()/2-343+10+i, paint);
        }

        // Bitmapを描く
        int ritsu = MainActivity.ritsu;  // スクリーンの解像度を表す定数
        float sx = 1.0f;  // 横方向拡縮率
        float sy = 1.0f;  // 縦方向拡縮率
        // ＤＰＩからsx,syを設定する
        if(ritsu != 0){
          // The scale is 224 divided by the density, so a 448 dpi screen gives 0.5. While ritsu is
          // still 0 the image keeps its natural size.
          sx = (float)(224.0/ritsu);
          sy = (float)(224.0/ritsu);
        }

        // A new scaled copy is made on every draw, with filtering turned on by the final true
        // argument.
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);  // 横方向をsx倍、縦方向をsy倍
        // Matrixで設定した変形を加えた新しいbitmapを生成する。
        Bitmap scaledBitmap = Bitmap.createBitmap( bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true );

        if (scaledBitmap != null) {
          canvas.drawBitmap(scaledBitmap,
            getWidth()/2-240+180-10, getHeight()/2-343+130, paint);
        }

        paint.setTextSize(25);
        canvas.drawText("【無限級数によるπの近似６】", getWidth()/2-240+110-20-20+13, getHeight()/2-343+80, paint);
        paint.setTextSize(25);
        canvas.drawText("（πの近似値を求める）", getWidth()/2-240+120, getHeight()/2-343+110, paint);
        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) A.Tanaka 2019.11.23", getWidth()/2-240+100, getHeight()/2-343+600, paint);
 

      //------------------------------------------------
        // s : 公式1/1.3 + 1/5.7 + 1/9.11 　の計算
        ct++;
        // Each draw adds one term, so any redraw advances the series, not only touches. The terms
        // sum to π/8. With ct=1, s=1/3 and pai≈2.667. With ct=2, s≈0.3619 and pai≈2.895.
        s += 1.0/( (4.0*ct-3)*(4*ct-1) );
        // With ct=3, s≈0.3720 and pai≈2.976.
        pai=8*s;

        paint.setColor(Color.BLACK);
        paint.setTextSize(23);
        canvas.drawText("項数 ＝ " + ct + " のとき", getWidth()/2-240+40, getHeight()/2-343+310, paint);

        paint.setTextSize(23);
        canvas.drawText("円周率π", getWidth()/2-240+40, getHeight()/2-343+350, paint);
        canvas.drawText("＝8 {1/(1･3)+1/(5･7)+1/(9･11)+ ･･･}", getWidth()/2-240+60, getHeight()/2-343+390, paint);
        paint.setColor(Color.BLUE);
        canvas.drawText("＝" + pai, getWidth()/2-240+60, getHeight()/2-343+430, paint);
  
        // 文字を描く
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。", getWidth()/2-240+50, getHeight()/2-343+470, paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。", getWidth()/2-240+50, getHeight()/2-343+500, paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。", getWidth()/2-240+50, getHeight()/2-343+530, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth()/2-240+50, getHeight()/2-343+560, paint);
  
        //アニメーションをさせるには invalidate()のコールが必要
        if(flag==1){
          // Asking for another draw from inside onDraw keeps the loop running while flag is 1, and
          // each frame adds one term.
          invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
      flag++;
      // The first touch starts auto mode, the second stops it, and the third resets.
      flag = flag % 3;

      if(flag==0){
        // The draw requested below then restarts the series at ct=1, s=1/3.
        ct=0; s=0;
      }
      
      // Every touch, even the one that pauses, causes one draw and so adds one term.
      invalidate();
      // Returning false for the down event stops the rest of that gesture from reaching the view,
      // so each touch changes flag only once.
      return false;
    }
}
