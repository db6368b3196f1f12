// Stand-in for the agraham OpenGL library, a renderer: the GL calls draw nothing. The view raises
// SurfaceCreated and SurfaceChanged when laid out, and Draw on RequestRender, through the
// module's subs, so the app's own model, texture and drawing code runs.
package anywheresoftware.b4a.agraham.opengl;

import android.graphics.Bitmap;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class GLWrapper {
	public static final int GL_BACK = 0x0405, GL_BLEND = 0x0BE2, GL_CCW = 0x0901, GL_COLOR_BUFFER_BIT = 0x4000, GL_CULL_FACE = 0x0B44, GL_DEPTH_BUFFER_BIT = 0x0100, GL_DEPTH_TEST = 0x0B71, GL_LEQUAL = 0x0203, GL_LINEAR = 0x2601, GL_MODELVIEW = 0x1700, GL_NEAREST = 0x2600, GL_NICEST = 0x1102, GL_NORMAL_ARRAY = 0x8075, GL_PERSPECTIVE_CORRECTION_HINT = 0x0C50, GL_PROJECTION = 0x1701, GL_TEXTURE_2D = 0x0DE1, GL_TEXTURE_COORD_ARRAY = 0x8078, GL_TEXTURE_MAG_FILTER = 0x2800, GL_TEXTURE_MIN_FILTER = 0x2801, GL_TRIANGLE_STRIP = 0x0005, GL_VERTEX_ARRAY = 0x8074;
	private static int lastTexture;

	public void glBindTexture(int target, int texture) {}
	public void glClear(int mask) {}
	public void glClearColor(float r, float g, float b, float a) {}
	public void glClearDepthf(float depth) {}
	public void glCullFace(int mode) {}
	public void glDepthFunc(int func) {}
	public void glDisableClientState(int array) {}
	public void glDrawArrays(int mode, int first, int count) {}
	public void glEnable(int cap) {}
	public void glEnableClientState(int array) {}
	public void glFrontFace(int mode) {}
	public void glHint(int target, int mode) {}
	public void glLoadIdentity() {}
	public void glMatrixMode(int mode) {}
	public void glNormalPointerf(int stride, float[] normals) {}
	public void glRotatef(float angle, float x, float y, float z) {}
	public void glScalef(float x, float y, float z) {}
	public void glTexCoordPointerf(int size, int stride, float[] uvs) {}
	public void glTexImage2D(int target, int level, Bitmap bitmap, int border) {}
	public void glTexParameteri(int target, int pname, int param) {}
	public void glTranslatef(float x, float y, float z) {}
	public void glVertexPointerf(int size, float[] verts) {}
	public void glViewport(int x, int y, int width, int height) {}
	public void gluPerspective(float fovy, float aspect, float zNear, float zFar) {}

	/** Hands out texture names. */
	public void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++)
			textures[offset + i] = ++lastTexture;
	}

	public void glDeleteTextures(int n, int[] textures, int offset) {}

	public static class GLSurfaceViewWrapper extends ViewWrapper<View> {
		private final GLWrapper gl = new GLWrapper();
		private String eventName;
		private int width, height;

		/**
		 * mode is ignored, so Draw is raised only after a size change or a RequestRender call, on
		 * the calling thread. Android's GLSurfaceView runs its renderer on its own GL thread, and
		 * in continuous render mode it redraws repeatedly.
		 */
		public void Initialize(final BA ba, int mode, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
			setObject(new View(ba.context));
			getObject().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
					if (r - l == width && b - t == height)
						return;
					if (width == 0)
						ba.raiseEvent(v, GLSurfaceViewWrapper.this.eventName + "_surfacecreated", gl);
					width = r - l;
					height = b - t;
					ba.raiseEvent(v, GLSurfaceViewWrapper.this.eventName + "_surfacechanged", gl, width, height);
					RequestRender();
				}
			});
		}

		public void RequestRender() {
			if (width > 0)
				ba.raiseEvent(getObject(), eventName + "_draw", gl);
		}

		/**
		 * Empty here. The library's Resume resumes the underlying GLSurfaceView, which this stub
		 * does not have.
		 */
		public void Resume() {
		}
	}
}
