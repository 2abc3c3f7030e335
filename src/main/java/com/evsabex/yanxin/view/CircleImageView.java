package com.evsabex.yanxin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evsabex.yanxin.R;

/**
 * 圆形图片：用 BitmapShader 把图片画成圆形（居中裁剪），可选描边和底色。
 * 属性 civ_border_width / civ_border_color / civ_border_overlay / civ_fill_color。
 */
public class CircleImageView extends ImageView {

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF drawableRect = new RectF();
	private final RectF borderRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();

	private int borderWidth;
	private int borderColor = Color.BLACK;
	private boolean borderOverlay;
	private int fillColor = Color.TRANSPARENT;

	private Bitmap bitmap;
	private float drawableRadius, borderRadius;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
			borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
			borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
			borderOverlay = a.getBoolean(R.styleable.CircleImageView_civ_border_overlay, false);
			fillColor = a.getColor(R.styleable.CircleImageView_civ_fill_color, Color.TRANSPARENT);
			a.recycle();
		}
		super.setScaleType(ScaleType.CENTER_CROP);
		initBitmap();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (fillColor != Color.TRANSPARENT) {
			canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, fillPaint);
		}
		if (bitmap != null) {
			canvas.drawCircle(drawableRect.centerX(), drawableRect.centerY(), drawableRadius, bitmapPaint);
		}
		if (borderWidth > 0) {
			canvas.drawCircle(borderRect.centerX(), borderRect.centerY(), borderRadius, borderPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		setup();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		initBitmap();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		initBitmap();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		initBitmap();
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		initBitmap();
	}

	private void initBitmap() {
		bitmap = toBitmap(getDrawable());
		setup();
	}

	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		try {
			boolean color = drawable instanceof ColorDrawable;
			int w = color ? 2 : drawable.getIntrinsicWidth();
			int h = color ? 2 : drawable.getIntrinsicHeight();
			if (w <= 0 || h <= 0) {
				return null;
			}
			Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);
			drawable.setBounds(0, 0, w, h);
			drawable.draw(canvas);
			return bm;
		} catch (Exception e) {
			return null;
		}
	}

	/** 按当前尺寸计算圆和 shader 矩阵 */
	private void setup() {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		if (w <= 0 || h <= 0) {
			return;
		}
		float side = Math.min(w, h);
		float left = getPaddingLeft() + (w - side) / 2f;
		float top = getPaddingTop() + (h - side) / 2f;
		borderRect.set(left, top, left + side, top + side);
		borderRadius = (side - borderWidth) / 2f;
		drawableRect.set(borderRect);
		if (!borderOverlay && borderWidth > 0) {
			drawableRect.inset(borderWidth - 1f, borderWidth - 1f);
		}
		drawableRadius = Math.min(drawableRect.width(), drawableRect.height()) / 2f;

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);

		if (bitmap != null) {
			BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			// 居中裁剪
			float bw = bitmap.getWidth(), bh = bitmap.getHeight();
			float scale = Math.max(drawableRect.width() / bw, drawableRect.height() / bh);
			shaderMatrix.setScale(scale, scale);
			shaderMatrix.postTranslate(drawableRect.left + (drawableRect.width() - bw * scale) / 2f + 0.5f,
					drawableRect.top + (drawableRect.height() - bh * scale) / 2f + 0.5f);
			shader.setLocalMatrix(shaderMatrix);
			bitmapPaint.setShader(shader);
		}
		invalidate();
	}
}
