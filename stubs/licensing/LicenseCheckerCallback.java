package licensing;


public interface LicenseCheckerCallback {
}
