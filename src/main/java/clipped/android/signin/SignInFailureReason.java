package clipped.android.signin;

/**
 * Represents the reason why sign-in failed.
 * serviceErrorCode: The Google Play services error code, or zero if not set.
 */
public final class SignInFailureReason {
	int serviceErrorCode = 0;
	/**
	 * -100 means there is no activity result. Both constructors assign both fields.
	 */
	int activityResultCode = -100;

	public SignInFailureReason(int serviceErrorCode) {
		this(serviceErrorCode, -100);
	}

	/**
	 * Constructs an instance with a service error code and an activity result code.
	 * 
	 * @param serviceErrorCode The service error code
	 * @param activityResultCode The activity result code, or -100 if there is none
	 */
	public SignInFailureReason(int serviceErrorCode, int activityResultCode) {
		this.serviceErrorCode = serviceErrorCode;
		this.activityResultCode = activityResultCode;
	}

	/** Returns a readable description of the failure codes. */
	@Override
	public final String toString() {
		// With -100, the activity part is left out. Example:
		// "SignInFailureReason(serviceErrorCode:X)".
		return "SignInFailureReason(" + "serviceErrorCode:" + GameHelperUtils.serviceErrorCodeToString(this.serviceErrorCode) + (this.activityResultCode == -100 ? ")" : (",activityResultCode:" + GameHelperUtils.activityResultCodeToString(this.activityResultCode) + ")"));
	}
}
