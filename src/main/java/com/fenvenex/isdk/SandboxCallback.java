package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/** Interface to be implemented by others to handle the sandbox check response. */
interface SandboxCallback extends WebServiceCallback {
	/** Called after a failure from service. */
	void onFailure(String code, String message);

	/** Called after a successful call back from service. */
	void onSuccess();
}
