package util;


public final class DeviceUtil {
}
