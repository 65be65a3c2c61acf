// Stand-in for the platform licence client's callback interface (not served by any registry here):
// only the members WordWebActivity uses.
package licensing;

/** Receives the answer of a licence check. */
public interface LicenseCheckerCallback {

	void allow(int policyReason);

	void dontAllow(int policyReason);

	void applicationError(int errorCode);
}
