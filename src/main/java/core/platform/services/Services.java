package core.platform.services;

import platform.host.bridge.User;
import platform.io.files.FileHandleProvider;

import com.badlogic.gdx.Gdx;

/**
 * The services a host hands the program: game services, analytics, ads, the signed-in user and
 * the file provider. A service the host does not offer stays null.
 */
public class Services
{
	GameServices gameServices;
	AnalyticsService tracker;
	InterstitialService adsAdapter;
	User user;
	FileHandleProvider fileProvider;

	public static void log(String message)
	{
		if (Gdx.app != null)
		{
			Gdx.app.log("CLIP.2D", message);
		}
		else
		{
			System.out.println(message);
		}
	}

	public GameServices getGameServices()
	{
		return gameServices;
	}

	public void setGameServices(GameServices gameServices)
	{
		this.gameServices = gameServices;
	}

	public AnalyticsService getTracker()
	{
		return tracker;
	}

	public void setTracker(AnalyticsService tracker)
	{
		this.tracker = tracker;
	}

	public InterstitialService getAdsAdapter()
	{
		return adsAdapter;
	}

	public void setAdsAdapter(InterstitialService adsAdapter)
	{
		this.adsAdapter = adsAdapter;
	}

	public User getUser()
	{
		return user;
	}

	public void setUser(User user)
	{
		this.user = user;
	}

	public FileHandleProvider getFileProvider()
	{
		return fileProvider;
	}

	public void setFileProvider(FileHandleProvider fileProvider)
	{
		this.fileProvider = fileProvider;
	}
}
