package unnamed;

/**
 * The shape record a loc definition reads for opcode 179: six unsigned smart values, kept in the
 * order they are read. The toolkit takes it as the loc's shape when it draws or hit-tests the loc.
 */
public class ChildLink {

	/**
	 * The fields follow the read order of opcode 179; the first field is read first.
	 */
	public int first;
	public int second;
	public int third;
	public int fourth;
	public int fifth;
	public int sixth;

}
