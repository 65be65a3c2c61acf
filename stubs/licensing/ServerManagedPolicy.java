// Stand-in for the platform licence client's policy (not served by any registry here): only the
// constructor WordWebActivity calls. The stand-in checker refuses whatever the policy.
package licensing;

import android.content.Context;

/** The licence policy handed to the checker. */
public class ServerManagedPolicy {

	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
