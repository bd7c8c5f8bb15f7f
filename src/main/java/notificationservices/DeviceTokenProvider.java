package notificationservices;

/**
 * The device's current push token.
 */
public interface DeviceTokenProvider {
    String getToken();
}
