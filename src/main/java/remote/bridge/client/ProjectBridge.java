package remote.bridge.client;

/**
 * The link between a project and a remote workspace.
 */
public interface ProjectBridge
{
}
