// Stand-in for the platform licence client's checker (not served by any registry here). It stands
// for a licence server that always refuses: every check answers dontAllow with the not-licensed
// reason, 561. It holds no key and lets nothing pass.
package licensing;

import android.content.Context;

/** A licence check that always refuses. */
public class LicenseChecker {

	/** The not-licensed reason of a refusal */
	private static final int NOT_LICENSED = 561;

	/**
	 * Ignores its arguments; the library's constructor decodes the key and rejects a malformed
	 * one.
	 */
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	/** Answers at once: not licensed. */
	public void checkAccess(LicenseCheckerCallback callback) {
		// Refuses at once on this thread; the library's checker consults the policy, then asks the
		// licence service asynchronously.
		callback.dontAllow(NOT_LICENSED);
	}

	public void onDestroy() {
	}
}
