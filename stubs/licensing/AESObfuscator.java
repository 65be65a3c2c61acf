// Stand-in for the platform licence client's obfuscator (not served by any registry here): only the
// constructor WordWebActivity calls; it obfuscates nothing.
package licensing;

/** The obfuscator handed to the policy. */
public class AESObfuscator {

	/**
	 * Empty here; the library's constructor derives its AES key from these arguments.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
