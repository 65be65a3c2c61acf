package licensing;


public class AESObfuscator {
}
