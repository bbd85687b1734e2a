/*
 * Math and helper routines for the editor: degree-based angle arithmetic, bounding boxes, polygon
 * flattening and generation, actor picking near a point, size fitting, byte formatting, file
 * checksums and reflective disposal of transient fields. Most methods depend only on their
 * arguments. findActorsNear also writes each root actor's priority, buildCirclePoints and midpoint
 * fill containers the caller supplies, and disposeTransientFields nulls fields on the object it is
 * given.
 */
package geometry.utils;

import app.actors.EditorActor;
import axl.stages.SimulationStage;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.awt.Dimension;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public final class GeometryUtils2 {

	public static float normalizeAngle(float angle) {
		// Java's % keeps the dividend's sign, so -30 stays -30 here and becomes 330 below, while
		// 725 gives 5. The negated test also sends NaN into the branch, where it stays NaN.
		angle = angle % 360;
		if (!(angle >= 0)) // mod. of negative number is negative
			angle += 360;
		return angle;
	}

	public static float angleDifference(float cur, float nxt) {
		// This is the signed turn from cur to nxt: cur 10 and nxt 350 give (340+180)%360-180 =
		// -20. The result stays in [-180, 180) only while nxt - cur + 180 is not negative, since %
		// keeps that sign.
		return (nxt - cur + 180) % 360 - 180;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	public static float defaultValue = 0;

	public static float angleOf(Vector2 end) {
		return angleBetween(Vector2.Zero, end);
	}

	public static float angleBetween(Vector2 start, Vector2 end) {
		// The heading is in degrees (57.295776 is 180/π), measured from the negative y direction:
		// an offset of (0,-1) gives 0, (1,0) gives about 90, (0,1) about 180 and (-1,0) about -90.
		return MathUtils.atan2(end.x - start.x, -end.y + start.y) * 57.295776f;
	}

	/**
	 * Both min and max start at (minx, miny), so that point always lies inside the result: polygon
	 * {10,20, 30,5} with seed (0,0) gives Rectangle(0, 0, 30, 20). A trailing odd value is
	 * ignored.
	 */
	public static Rectangle boundingRect(float[] polygon, float minx, float miny) {
		float maxx = minx, maxy = miny;
		for (int i = 0; i < polygon.length - 1; i = i + 2) {
			float x = polygon[i];
			float y = polygon[i + 1];
			if (x < minx) {
				minx = x;
			}
			if (x > maxx) {
				maxx = x;
			}
			if (y < miny) {
				miny = y;
			}
			if (y > maxy) {
				maxy = y;
			}
		}
		return new Rectangle(minx, miny, maxx - minx, maxy - miny);
	}

	/**
	 * This returns root children whose local origin lies within zoom * 20 stage units of (x, y),
	 * nearest first; at zoom 2 the radius is 40. Every child's priority is overwritten, with its
	 * distance when picked and with Integer.MAX_VALUE otherwise.
	 */
	public static Array<EditorActor> findActorsNear(float x, float y, SimulationStage stage) {
		Array<EditorActor> actorsNearMouse = new Array<EditorActor>();
		for (EditorActor nextActor : stage.getRootGroup().getChildren()) {

			Vector2 lastPosition = nextActor.localToStageCoordinates(new Vector2(0, 0));
			Vector2 newPosition = new Vector2(x, y);
			float distance = newPosition.dst(lastPosition);
			if (distance < ((OrthographicCamera) stage.getCamera()).zoom * 20) {
				nextActor.priority = distance;
				actorsNearMouse.add(nextActor);
			} else {
				nextActor.priority = Integer.MAX_VALUE;
			}
		}

		if (actorsNearMouse.size > 0)
			actorsNearMouse.sort(new DistanceComparator());
		return actorsNearMouse;
	}

	public static <T> Array<T> toGdxArray(ArrayList<T> list) {
		Array<T> gArr = new Array<T>();
		for (T t : list) {
			gArr.add(t);
		}
		return gArr;
	}

	public static <T> Array<T> toGdxArray(T[] list) {
		Array<T> gArr = new Array<T>();
		for (int t = 0; t < list.length; t++) {
			gArr.add(list[t]);
		}
		return gArr;
	}

	/**
	 * This shrinks img to fit target while keeping its aspect ratio and never enlarges it; integer
	 * division truncates. 400x300 into 200x200 gives 200x150, and 300x600 first becomes 200x400,
	 * then height wins and the result is 100x200.
	 */
	public static java.awt.Dimension fitWithin(Dimension img, Dimension target) {
		int nW = img.width, nH = img.height;
		int tW = target.width, tH = target.height;
		int newW, newH;
		// first check if we need to scale width
		if (nW > tW) {
			// scale width to fit
			newW = tW;
			newH = tW * nH / nW;
		} else {
			newW = nW;
			newH = nH;
		}

		// then check if we need to scale even with the new height
		if (newH > tH) {
			// scale height to fit instead
			newW = tH * nW / nH;
			newH = tH;
		}

		return new java.awt.Dimension(newW, newH);
	}

	public static String formatBytes(long bytes) {
		String fileSize = "0";
		if (bytes <= 0) {
			fileSize = "0";
		} else {

			final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
			// This is the index of the largest power of 1024 not above bytes: 1536 gives a log of
			// about 1.06, so index 1 and "1.5 KB", while 1023 gives index 0 and "1,023 B".
			int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));

			fileSize = new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, digitGroups)) + " "
					+ units[digitGroups];

		}
		return fileSize;
	}

	/**
	 * Reads the file and computes its CRC32 checksum
	 * 
	 * @param f the file to read
	 * @return checksum value of the file, or "1.5.3" if no stream could be opened
	 */
	public static String fileChecksum(FileHandle f) {
		InputStream inputStream = f.read();
		if (inputStream == null)
			return "1.5.3";

		CRC32 crc = new CRC32();
		int cnt;
		byte[] buffer = new byte[4 * 1024]; // 4k
		try {
			while ((cnt = inputStream.read(buffer)) != -1) {
				crc.update(buffer, 0, cnt);
			}
		} catch (Exception e) {
		} finally {
			try {
				inputStream.close();
			} catch (Exception e) {
			}
		}

		// Read errors are swallowed, so the value covers only the bytes read before a failure; the
		// unsigned 32-bit CRC is returned in decimal.
		return Long.toString(crc.getValue());
	}

	/**
	 * @param id identifier characters
	 * @return the characters of id, each followed by a line break
	 */
	public static String charsOnSeparateLines(String id) {
		char[] chars = id.toCharArray();
		String lines = "";
		for (int i = 0; i < chars.length; i++) {
			lines += chars[i] + "\n";
		}
		return lines;
	}

	public static void buildCirclePoints(float inc, Array<Vector2> mVertices, Array<Vector2> normalizedVertices) {

		mVertices.clear();
		normalizedVertices.clear();

		float radius = 50;
		float container = 100;

		float centerx = container / 2;
		float centery = container / 2;

		// t runs from 360 down while it stays above 0, so 0° is not repeated, and inc must be
		// positive. With inc 90 the points are (100,50), (50,0), (0,50) and (50,100), and the
		// second array gets the same points divided by 100; 0.017453292 is π/180.
		for (float t = 360f; t > 0; t -= inc) {
			float rad = 0.017453292f * t;
			float cosVal = MathUtils.cos(rad);
			float sinVal = MathUtils.sin(rad);

			float x = cosVal * radius + centerx;
			float y = sinVal * radius + centery;
			mVertices.add(new Vector2(x, y));
			normalizedVertices.add(new Vector2(cosVal * 0.5f + 0.5f, sinVal * 0.5f + 0.5f));
		}

	}

	public static void midpoint(Vector2 target, Vector2 v1, Vector2 v2) {
		target.x = (v1.x + v2.x) / 2;
		target.y = (v1.y + v2.y) / 2;
	}

	public static void disposeTransientFields(Object toDispose) {
		Field[] fields = toDispose.getClass().getDeclaredFields();

		Array<Field> fieldList = new Array<Field>(fields);

		for (Field field : fieldList) {
			if (Modifier.isTransient(field.getModifiers())) {

				try {
					field.setAccessible(true);
					if (field.get(toDispose) instanceof Disposable) {
						((Disposable) field.get(toDispose)).dispose();
					}
					// Each transient field that getDeclaredFields finds on the runtime class
					// itself is nulled whether or not it was Disposable. A failed access is
					// printed and the loop carries on.
					field.set(toDispose, null);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}

	}

	public static void clearArray(float[] vertices) {
		for (int i = 0; i < vertices.length; i++) {
			vertices[i] = 0;
		}
	}

	/**
	 * Rotates the point (x, y) about the origin by the given angle in degrees.
	 * 
	 * @return the rotated point as { x, y }
	 */
	public static float[] rotatePoint(float x, float y, float angle) {
		float[] result = new float[2];

		float mid = 0;
		float h = mid;
		float k = mid;
		// This rotates about the origin, since h, k and mid are all 0: (1,0) turned by 90 gives
		// about (0,1), because cosDeg and sinDeg use lookup tables.
		float newX = mid + ((x - h) * MathUtils.cosDeg(angle) - (y - k) * MathUtils.sinDeg(angle));
		float newY = mid + ((x - h) * MathUtils.sinDeg(angle) + (y - k) * MathUtils.cosDeg(angle));

		result[0] = newX;
		result[1] = newY;

		return result;
	}

	public static float[] circlePolygon(int sides, Vector2 origin, float radius) {
		float[] coord = new float[sides * 2];
		// Vertices start at angle 0 and go counterclockwise: 4 sides, origin (0,0) and radius 1
		// give about (1,0), (0,1), (-1,0), (0,-1). Zero sides returns an empty array.
		float theta = (float) ((Math.PI * 2) / sides);

		int counter = 0;
		for (int i = 0; i < sides; i++, counter += 2) {
			float x = (float) (origin.x + radius * Math.cos(i * theta));
			float y = (float) (origin.y + radius * Math.sin(i * theta));

			coord[counter] = x;
			coord[counter + 1] = y;
		}

		return coord;
	}

	public static float[] flatten(Array<Vector2> vertices) {
		float[] polygon = new float[2 * vertices.size];
		// i steps by 2 and counter by 1 on each pass, so [(1,2),(3,4)] becomes {1,2,3,4}.
		for (int i = 0, counter = 0; i < polygon.length; i++, counter++, i++) {
			polygon[i] = vertices.get(counter).x;
			polygon[i + 1] = vertices.get(counter).y;
		}
		return polygon;
	}

	public static float[] flatten(List<Vector2> vertices) {
		float[] polygon = new float[2 * vertices.size()];
		for (int i = 0, counter = 0; i < polygon.length; i++, counter++, i++) {
			polygon[i] = vertices.get(counter).x;
			polygon[i + 1] = vertices.get(counter).y;
		}
		return polygon;
	}

	public static float headingBetween(Vector2 center, Vector2 point) {
		// Unlike angleBetween, dy is not negated here, so 0 points along positive y: offsets
		// (0,1), (1,0) and (0,-1) give 0, 90 and 180.
		return MathUtils.atan2(point.x - center.x, point.y - center.y) * 57.295776f;
	}

	public static float[] rectangleCorners(float size, float shortSize) {
		float halfWidth = size / 2;
		float halfHeight = shortSize / 2;
		// These are the corners of a size by shortSize rectangle centred on the origin, starting
		// bottom-left and going counterclockwise in y-up coordinates.
		float[] vertices = { -halfWidth, -halfHeight, halfWidth, -halfHeight, halfWidth, halfHeight, -halfWidth,
				halfHeight };

		return vertices;
	}

}
