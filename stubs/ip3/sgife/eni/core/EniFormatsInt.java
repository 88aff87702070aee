package ip3.sgife.eni.core;

/**
 * Stand-in for the ENI formats interface of the host that loads EniFormatsFromDB, which no
 * registry serves: the two methods the plug-in overrides.
 */
public interface EniFormatsInt {

	String getExtension(String commonName, byte[] bytes);

	boolean isSupported(String commonName);
}
