/*
 * Declares a store of files addressed by name: existence and state checks, plus create and delete,
 * which may throw ErrorCodeException.
 */
package unnamed;

public interface NamedFileStore {

	boolean existsByName(String name, int check);

	void delete(String name) throws ErrorCodeException;

	boolean isOpenFor(int check);

	boolean isReady();

	boolean isValidName(String name);

	void create(String name, byte check) throws ErrorCodeException;

	boolean isWritable();
}
