package com.wiyun.engine.opengl;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Director;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for WiEngine's texture (the engine is not available here): it reads the PNG's size
 * from the app's resources and uploads nothing.
 */
public class Texture2D extends BaseWYObject {
	private final int width;
	private final int height;

	private Texture2D(int resId) {
		InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId);
		try {
			// PNG signature (8), IHDR length and type (8), then width and height
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			width = data.readInt();
			height = data.readInt();
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("unreadable PNG resource " + resId, e);
		}
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public void loadTexture() {
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
