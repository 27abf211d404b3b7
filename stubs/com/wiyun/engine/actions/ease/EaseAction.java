package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.Action;

/** Stand-in for WiEngine's easing action (the engine is not available here). */
public class EaseAction extends Action {
}
