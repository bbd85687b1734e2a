/*
 * A scene2d stage drawn over the game that offers debug controls: restart, a toggle for the
 * feedback/vote window, play/stop of physics, a bug tracker dialog and a scenario picker, plus a
 * timing panel. The whole layout is rebuilt from scratch in the constructor. When autoRefresh is
 * on, it is rebuilt again after three seconds without a touch, so the scenario list and the
 * selection follow the project. Button handlers are small listener classes that hold this overlay
 * and reach its package-visible fields.
 */
package axl.stages;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.TimingPanel;
import app.editor.io.DefinitionScenario;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class ScenarioOverlay extends Stage{
	/**
	 * The current bug tracker dialog. It is replaced each time it opens, and rebuildLayout takes
	 * it off the stage.
	 */
	ScreenshotDialog bugTrackerWindow;
	Window feedbackWindow;
	Table buttonTable;
	Skin skin;
	TimingPanel infoWidget;
	/**
	 * Seconds since the last touch or rebuild, used by act for the auto refresh.
	 */
	private float idleTime;
	/**
	 * Static, so it turns refreshing on or off for every overlay instance.
	 */
	public static boolean autoRefresh=true;
	public ScenarioOverlay(Viewport viewport){
		super(viewport);
		skin=ClippedApp.createSkin();
		buttonTable=new Table(skin);
		infoWidget=new TimingPanel(skin);
		rebuildLayout();
	}
	/**
	 * clear() removes every actor, so an open bug tracker or feedback window disappears, and the
	 * feedback window is recreated closed.
	 */
	private void rebuildLayout(){
		this.clear();
		this.addActor(infoWidget);
		buttonTable.clear();
		buttonTable.defaults().pad(10f).height(50f);
		// The button row spans the viewport's world width, and the timing panel sits 100 units in
		// from its right edge.
		buttonTable.setWidth(this.getViewport().getWorldWidth());
		buttonTable.setY(70f);
		this.addActor(buttonTable);
		infoWidget.setPosition(buttonTable.getWidth()-100f, 150f);
		final TextButton playButton=new TextButton("PLAYSTOP", skin);
		playButton.addListener(new PlayStopListener(this));
		final TextButton bugTrackButton=new TextButton("BUGTRACK", skin);
		bugTrackButton.addListener(new BugTrackListener(this));
		final TextButton feedbackButton=new TextButton("VOTES!!!", skin);
		final TextButton restartButton=new TextButton("RESTART", skin);
		restartButton.addListener(new RestartListener(this));
		feedbackButton.addListener(new VotesToggleListener(this));
		buttonTable.add(restartButton).right();
		buttonTable.add(feedbackButton).right();
		buttonTable.add(playButton).right();
		buttonTable.add(bugTrackButton).right();
		SelectBox<DefinitionScenario> select=new SelectBox<DefinitionScenario>(skin);
		select.setItems(GeometryUtils2.toGdxArray(ProjectManager.currentProject.mScenarios.list));
		// The current scenario, if any, is selected before the listener is attached, so this
		// preselection never queues a load.
		if(StageManager.getCurrentScenario()!=null){
		select.setSelected(StageManager.getCurrentScenario());
		}
		buttonTable.add(select);
		select.addListener(new ScenarioSelectListener(this, select));
		{//feedback window widget
			feedbackWindow=new Window("Formularz oceny - dzieki!",skin);
			Table sub=new Table(skin);
			sub.defaults().width(30f).height(30f);
			// The first rating row uses toggle buttons and the other two rows use plain buttons.
			for(int i=0;i<5;i++){
				sub.add(new TextButton("P"+(i+1), skin,"toggle"));
			}
			feedbackWindow.add(new Label("Grafika",skin)).colspan(5).left();
			feedbackWindow.row();
			feedbackWindow.add(sub).colspan(5);
			feedbackWindow.row();
			Table sub2=new Table(skin);
			sub2.defaults().width(30f).height(30f);
			for(int i=0;i<5;i++){
				sub2.add(new TextButton("P "+(i+1), skin));
			}
			feedbackWindow.add(new Label("Poziom trudnosci ",skin)).colspan(5).left();
			feedbackWindow.row();
			feedbackWindow.add(sub2).colspan(5);
			feedbackWindow.row();
			
			feedbackWindow.add(new Label("Gameplay ",skin)).colspan(5).left();
			feedbackWindow.row();
			Table sub3=new Table(skin);
			sub3.defaults().width(30f).height(30f);
			for(int i=0;i<5;i++){
				sub3.add(new TextButton("P "+(i+1), skin));
			}
			feedbackWindow.add(sub3).colspan(5);
			// Packing sizes the window to its content so the centering below uses its real width.
			// The window is not added to the stage here; only the votes toggle adds it.
			feedbackWindow.pack();
			// Centred horizontally with its bottom edge at half the world height; for example, a
			// world of 800x480 and a window 200 wide give x=300, y=240.
			feedbackWindow.setPosition(-feedbackWindow.getWidth()/2f+this.getViewport().getWorldWidth()/2f,this.getViewport().getWorldHeight()/2f);
		}//end feedback window widget
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if(autoRefresh){
			idleTime+=delta;
			// At 60 fps (deltas of about 0.0167 s), the layout rebuilds about every 180 frames
			// while no touch arrives.
			if(idleTime>3f){
				rebuildLayout();
				idleTime=0;
			}
		}
	}
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Any touch delays the next rebuild, so widgets do not vanish while they are in use.
		idleTime=0f;
		return super.touchDown(x, y, pointer, button);
	}
}
