package unnamed;

/**
 * Where this client runs, held in SceneTileRefresher.cache and compared by identity only: kind,
 * the mode in which the world entry hashes are left unset; standalone and restricted, the modes
 * that keep the world switcher and the palette check off (restricted only for players with rights
 * below 2); state, in which dev commands need rights 2; current, in which the param caches are
 * kept on reload; standard, in which the archive flush is skipped; selected, platformKind (the
 * news port 80) and RC, QA, WIP, INTERNAL, DEMO and LOCAL, which pick the service host suffix.
 * Each is one shared instance. No line says which of these names coincide or which one the
 * client starts with; the static is set where the program reads its startup parameters.
 */
public class DeploymentMode {

	/**
	 * Each new call makes a distinct object, so an identity test never finds two of these modes
	 * equal.
	 */
	static final DeploymentMode kind = new DeploymentMode();
	static final DeploymentMode standalone = new DeploymentMode();
	static final DeploymentMode restricted = new DeploymentMode();
	static final DeploymentMode state = new DeploymentMode();
	static final DeploymentMode current = new DeploymentMode();
	static final DeploymentMode standard = new DeploymentMode();
	static final DeploymentMode selected = new DeploymentMode();
	static final DeploymentMode platformKind = new DeploymentMode();
	static final DeploymentMode RC = new DeploymentMode();
	static final DeploymentMode QA = new DeploymentMode();
	static final DeploymentMode WIP = new DeploymentMode();
	static final DeploymentMode INTERNAL = new DeploymentMode();
	static final DeploymentMode DEMO = new DeploymentMode();
	static final DeploymentMode LOCAL = new DeploymentMode();

	/**
	 * Package-private, so only code in this package can make a mode. A mode made elsewhere matches
	 * none of the shared instances by identity.
	 */
	DeploymentMode() {
	}
}
