package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;

import java.util.List;

/**
 * Stand-in for WiEngine's GL view (the engine and its renderer are not available here): a plain
 * view that draws nothing. Key presses go to the running scene's wyKeyDown, and a touch goes to
 * the touch-enabled layers of the running scene, topmost first, in base-size coordinates.
 */
public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		Director.getInstance().attachInView(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestFocus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Scene scene = Director.getInstance().getRunningScene();
		return (scene != null && scene.wyKeyDown(event)) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Scene scene = Director.getInstance().getRunningScene();
		return event.getAction() == MotionEvent.ACTION_DOWN && scene != null && touchesBegan(scene, event);
	}

	private static boolean touchesBegan(Node node, MotionEvent event) {
		if (!node.isVisible()) {
			return false;
		}
		List<Node> children = node.getChildren();
		for (int i = children.size() - 1; i >= 0; i--) {
			if (touchesBegan(children.get(i), event)) {
				return true;
			}
		}
		return node instanceof Layer && ((Layer) node).isTouchEnabled()
				&& ((Layer) node).wyTouchesBegan(event);
	}
}
