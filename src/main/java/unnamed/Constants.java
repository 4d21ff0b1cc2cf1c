package unnamed;

/** Named ints of the client; each constant carries its value. */
public class Constants {

	/** The resource group (the class-path folder /9) that the client's textures are loaded from. */
	public static final Constants resourceGroup = new Constants(9);

	public final int value;

	Constants(int value) {
		// The value is kept as given; reading it needs no multiplier.
		this.value = value;
	}
}
