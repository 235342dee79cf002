package appserver;

import java.io.IOException;
import java.io.InputStream;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryStrategy;

/**
 * Stand-in for the application server's global extension registry, which can't be had here.
 * It builds an Equinox extension registry from the main plugin.xml (the extension points) and one
 * plugin contribution file, and binds it in JNDI where PluginManager looks it up.
 */
public class GlobalExtensionRegistry
{
    /**
     * the JNDI name under which the application server publishes its registry
     */
    private static final String JNDI_NAME = "services/extensionregistry/global";

    /**
     * the registry bound in this JVM, or null before the first bind
     */
    private static IExtensionRegistry _registry = null;

    /**
     * Builds the registry and binds it in JNDI, once per JVM; later calls do nothing.
     * @param contribution the class-path name of the plugin contribution file
     */
    public static synchronized void bind(String contribution) throws IOException, NamingException
    {
        if(_registry != null) return;

        Object token = new Object();
        IExtensionRegistry registry =
            RegistryFactory.createRegistry(new RegistryStrategy(null, null), token, null);
        addContribution(registry, token, "com.ibm.meeting.compliance", "plugin.xml");
        addContribution(registry, token, "plugins", contribution);
        new InitialContext().bind(JNDI_NAME, registry);
        _registry = registry;
    }

    /**
     * adds one plugin.xml style file from the class path to the registry
     */
    private static void addContribution(IExtensionRegistry registry, Object token, String contributor,
                                        String resource) throws IOException
    {
        try(InputStream in = GlobalExtensionRegistry.class.getClassLoader().getResourceAsStream(resource))
        {
            registry.addContribution(in, ContributorFactorySimple.createContributor(contributor),
                                     false, resource, null, token);
        }
    }
}
