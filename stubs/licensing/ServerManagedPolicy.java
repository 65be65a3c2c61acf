package licensing;


public class ServerManagedPolicy {
}
