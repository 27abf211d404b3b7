package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

import java.lang.reflect.InvocationTargetException;

/** Stand-in for WiEngine's call action (the engine is not available here): calls a method by name. */
public class CallFunc extends Action {
	private Object target;
	private String method;

	public static CallFunc make(Object target, String method) {
		CallFunc action = new CallFunc();
		action.target = target;
		action.method = method;
		return action;
	}

	@Override
	protected void end(Node node) {
		try {
			target.getClass().getMethod(method).invoke(target);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot call " + method, e);
		}
	}
}
