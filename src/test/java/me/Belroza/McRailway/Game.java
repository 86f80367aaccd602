package me.Belroza.McRailway;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import standin.Main;

/**
 * Runs the plug-in from target/classes in the stand-in server, as the README's start does, and collects what
 * it prints.
 */
class Game
{
	final Path folder;
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private Main main;

	Game(Path folder)
	{
		this.folder = folder;
	}

	Path data(String file)
	{
		return folder.resolve("plugins/McRailway/" + file);
	}

	/**
	 * Writes a file into the data folder before the start.
	 */
	Game write(String file, String text) throws IOException
	{
		Files.createDirectories(data(""));
		Files.writeString(data(file), text);
		return this;
	}

	Game start() throws Exception
	{
		bytes.reset();
		main = new Main(new File("target/classes"), folder.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8));
		return this;
	}

	/**
	 * Runs the lines and gives what was printed from them on.
	 */
	List<String> run(String... lines) throws IOException
	{
		bytes.reset();
		for (String line : lines)
		{
			main.run(line);
		}
		return printed();
	}

	List<String> printed()
	{
		String text = bytes.toString(StandardCharsets.UTF_8);
		return text.isEmpty() ? List.of() : Arrays.asList(text.split("\\R"));
	}
}
