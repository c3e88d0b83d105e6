/*
 * Base for handlers that receive a response parsed as T. The constructor recovers T from the
 * subclass's generic superclass so a Gson parser can read it through getType. Progress updates are
 * ignored by default.
 */
package com.nordavia.android.App.network.okhttp.response;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonResponseHandler<T> implements IResponseHandler {
	Type mType;

	public GsonResponseHandler() {
		Type superClass = getClass().getGenericSuperclass();
		// A subclass with no type argument yields a plain Class here, so T cannot be recovered and
		// construction fails.
		if (superClass instanceof Class) {
			throw new RuntimeException("Missing type parameter.");
		}
		ParameterizedType parameterized = (ParameterizedType) superClass;
		mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
	}

	public abstract void onSuccess(int statusCode, T response);

	@Override
	public void onProgress(long currentBytes, long totalBytes) {

	}

	public final Type getType() {
		return mType;
	}

}
