/*
 * Rounds the corners of each bitmap Glide passes in by painting it through a clamped BitmapShader
 * into a rounded rectangle on a same-size ARGB_8888 bitmap. The radius is fixed in the
 * constructor, and getId folds it into the id so that transformations with different radii are
 * told apart.
 */
package app.dialog.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the whole bitmap with rounded corners at this instance's radius.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Each instance keeps its own radius, so transformations of different sizes do not share one.
     */
    public float radius = 0f;

    public RoundedCornersTransformation(Context context, int dp) {
        super(context);
        // Converts dp to pixels with the system display density: 6 dp at density 3.0 gives 18 px.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    public Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The output keeps the source's size; a new bitmap is made when the pool returns none.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // An 18 px radius gives the class name followed by 18.
        return RoundedCornersTransformation.class.getName() + Math.round(radius);
    }

}
