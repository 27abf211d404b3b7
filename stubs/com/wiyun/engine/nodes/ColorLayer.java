package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/** Stand-in for WiEngine's colour layer (the engine is not available here): draws nothing. */
public class ColorLayer extends Layer {
	public ColorLayer(WYColor4B color) {
	}
}
