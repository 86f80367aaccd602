/*
 * Stand-in for the Bukkit API (see README): registers listeners' @EventHandler methods and runs them for
 * each event of their type, in priority order, skipping ignoreCancelled ones once the event is cancelled.
 */
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Keeps one priority-sorted handler list for all events, matched by parameter type; only public
 * methods are found, whereas Bukkit also takes the listener class's non-public ones, and the
 * plugin argument is ignored.
 */
public class PluginManager
{
	private record Handler(Listener listener, Method method, EventHandler annotation)
	{
	}

	private final Server server;
	private final List<Handler> handlers = new ArrayList<>();

	public PluginManager(Server server)
	{
		this.server = server;
	}

	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
			{
				handlers.add(new Handler(listener, method, annotation));
			}
		}
		handlers.sort(Comparator.comparing(handler -> handler.annotation().priority()));
	}

	public void callEvent(Event event)
	{
		for (Handler handler : handlers)
		{
			if (handler.method().getParameterTypes()[0].isInstance(event) && !(handler.annotation().ignoreCancelled() && event.isCancelled()))
			{
				try
				{
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e)
				{
					Throwable cause = e.getCause() != null ? e.getCause() : e;
					server.getConsoleSender().sendMessage("Could not pass " + event.getClass().getSimpleName() + " to " + handler.method().getName() + ": " + cause);
					cause.printStackTrace();
				}
			}
		}
	}
}
