/*
 * Shows the activity_main layout and stores the display density in dpi in the static ritsu, which
 * the drawing view reads to scale its image.
 */
package jp.raltarex.wuena.mykinjiofp6;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
  static int ritsu;  // スクリーンの解像度を表す定数

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);

    DisplayMetrics metrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    //スクリーンDPI ・・・　metrics.densityDpi

    ritsu = metrics.densityDpi;
  }
}
