/*
 * Static nanosecond stopwatch: start records a time and label and sets running, stop clears the
 * flag, and mark stores named timestamps that elapsedSince measures against.
 */
package geometry.utils;

import com.badlogic.gdx.utils.ObjectMap;

/** 
 * Simple nanosecond timing helpers for profiling code inline
 *
 */
public final class  PerfTimer{
	
	
	static boolean running = false;
	static ObjectMap<String, Long> marks = new ObjectMap<String, Long>();
	
	private static long start_nanos;
	private static String label;
	
	public static void stop(){
		running = false;
	}
	
	public static void start(String lab){
		
		PerfTimer.start_nanos = System.nanoTime();
		PerfTimer.running = true;
		
		PerfTimer.label = lab;
	}
	
	public static void mark(String m){
		
		if( !marks.containsKey(m) )
			marks.put(m, System.nanoTime());
		else{
			
			marks.remove(m);
			marks.put(m, System.nanoTime());
		}
		
	}
	
	/**
	 * For a name that was never marked, marks.get returns null, and unboxing that null throws.
	 */
	public static long elapsedSince(String m){
		
		return System.nanoTime() - marks.get(m);
		
	}
	
	
}
