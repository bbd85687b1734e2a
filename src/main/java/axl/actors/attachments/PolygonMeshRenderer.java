/*
 * Builds and draws a textured triangle fan whose center follows one Box2D body and whose rim
 * follows a ring of bodies, using its own shader outside the SpriteBatch. The constructor compiles
 * the shader, resolves the material's texture region and builds the mesh once, fixing the texture
 * coordinates from a circle layout. Each draw then rewrites only positions and tint from the
 * bodies' current positions, so the image stretches as the bodies move. Each vertex is five
 * floats: x, y, u, v and a packed color.
 */
package axl.actors.attachments;

import app.core.GameApp;
import app.editor.io.DefinitionRender;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

/**
 * Renders a textured triangle fan spanned between a center body and a ring of bodies.
 */
public class PolygonMeshRenderer {

    private ShaderProgram shader;
    private Mesh mesh;

    /**
     * Interleaved x, y, u, v and packed color per vertex: the center first, one vertex per ring
     * body, then a copy of the first ring vertex to close the fan.
     */
    private float[] vertices;
    private float[] scratchVertices;
    private float[] deformedUvs;
    private float[] texCoords;

    private Color tint = new Color(1,1,1,1);
    public float tintBits = Color.WHITE.toFloatBits();
    
    private Vector2 tmpVector = new Vector2();
    private final Array<Body> bodies;
    private Body body;
    
    private TextureRegion texture;
    
    public DefinitionRender render;
    
    public PolygonMeshRenderer (Array<Body> bodies, Vector2 vec3, Body body, DefinitionRender render) {
        String vertexShader = "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "uniform mat4 u_projectionViewMatrix;\n" +
                "varying vec4 v_color;\n" +
                "varying vec2 v_texCoords;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "   v_color = a_color;\n" +
                "   v_texCoords = a_texCoord0;\n" +
                "   gl_Position =  u_projectionViewMatrix * a_position;\n" +
                "}\n";
        String fragmentShader = "#ifdef GL_ES\n" +
                "precision mediump float;\n" +
                "#endif\n" +
                "varying vec4 v_color;\n" +
                "varying vec2 v_texCoords;\n" +
                "uniform sampler2D u_texture;\n" +
                "void main()\n" +
                "{\n" +
                "  gl_FragColor =  v_color*texture2D(u_texture, v_texCoords);\n" +
                "}";
        
        ShaderProgram shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
        // Fails fast with the GL compile log instead of rendering with a broken program.
        if (shaderProgram.isCompiled() == false) throw new IllegalArgumentException("Error compiling shader: " + shaderProgram.getLog());
        this.shader = shaderProgram;
        
        this.bodies = bodies;
        this.body = body;
        
        this.texture = GameApp.instance.assets.getRegion(
        		render.getMaterial().getTexture().getFilename(),
        		render.getMaterial());
        
        this.render = render;
        
        setTint(render.getMaterialColor());
        
        rebuildMesh(vec3);
    }
    
    private void rebuildMesh (Vector2 vec3) {
        
    	if (this.mesh != null) {
            this.mesh.dispose();
            this.mesh = null;
        }
    	
    	// Float division: with 7 bodies the step is 360/7 degrees, matching the ring layout.
    	int numSegments = this.bodies.size;
    	// The draw loop writes one slot per body into arrays sized from this polygon, so its point
    	// count has to equal bodies.size.
    	float[] polysource = GeometryUtils2.circlePolygon(numSegments, vec3, 10f);
    	
        // Ring points plus the center and the closing vertex; a polygon of 7 points gives 9
        // vertices and 45 floats.
        int verticeCount = polysource.length / 2 + 2;
        this.texCoords = new float[verticeCount * 2];
        
        this.texCoords[0] = 0.5f;
        this.texCoords[1] = 0.5f;
        for (int i = 0; i < polysource.length; i+=2) {
            // Maps each ring angle onto the unit square around 0.5,0.5; with 4 segments, point 1
            // sits at 90 degrees and gets 0.5, 1.0.
            texCoords[i + 2] = ( MathUtils.cosDeg ( 360f/numSegments * (i/2)) * 0.5f + 0.5f);
            texCoords[i + 3] = ( MathUtils.sinDeg ( 360f/numSegments * (i/2)) * 0.5f + 0.5f);
        }
        // The extra last pair keeps texCoords at one pair per vertex.
        texCoords[verticeCount * 2 - 2] = texCoords[verticeCount * 2 - 4];
        texCoords[verticeCount * 2 - 1] = texCoords[verticeCount * 2 - 3];

        if (texture != null) {
            TextureRegion reg = texture;
            float[] uvs = texCoords;
            // Span of the region in UV space, so 0..1 coordinates land inside the atlas region: U
            // 0.25, U2 0.75 and t 0.5 give 0.5.
            float flipOffsetX = reg.getU2() - reg.getU();
            float flipOffsetY = reg.getV2() - reg.getV();
            for (int i = 0; i < uvs.length; i+=2) {
                uvs[i + 0] = (reg.getU() +      (uvs[i+0] * flipOffsetX));
                uvs[i + 1] = (reg.getV() + (uvs[i+1] * flipOffsetY));
            }
            texCoords = uvs;
        }

        deformedUvs = new float[texCoords.length];

        vertices = new float[verticeCount*5];
        vertices[0] = vec3.x;
        vertices[1] = vec3.y;
        vertices[2] = texCoords[0];
        vertices[3] = texCoords[1];
        vertices[4] = tintBits;
        int j = 5;
        for (int i = 0; i < polysource.length; i+=2) {
            vertices[j  ] = (polysource[i]);
            vertices[j+1] = (polysource[i+1]);
            vertices[j+2] = (texCoords[i + 2]);
            vertices[j+3] = (texCoords[i + 3]);
            vertices[j+4] = tintBits;
            j += 5;
        }
        // Closes the fan by repeating all five floats of the first ring vertex.
        vertices[j++] = vertices[5];
        vertices[j++] = vertices[6];
        vertices[j++] = vertices[7];
        vertices[j++] = vertices[8];
        vertices[j++] = vertices[9];

        scratchVertices = new float[verticeCount*2];

        // The attribute order must match the five-float layout above; ColorPacked with 4
        // components occupies one float.
        mesh = new Mesh(false, verticeCount, 0,
                new VertexAttribute(Usage.Position, 2, "a_position"),
                new VertexAttribute(Usage.TextureCoordinates, 2, "a_texCoord0"),
                new VertexAttribute(Usage.ColorPacked, 4, "a_color"));

        mesh.setVertices(vertices);
    }

    private void setTint (Color tint) {
        // Packs RGBA into one float, the form the ColorPacked attribute expects.
        this.tintBits = tint.toFloatBits();
    }

    public final void dispose () {
        shader.dispose();
        mesh.dispose();
    }

    public final void draw (DefinitionRender render, Camera camera, float scaf) {
    	
    	// Runs before any GL state change here, since the fan is drawn with its own shader rather
    	// than through the SpriteBatch.
    	GameApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
    	
    	if(render.blendingEnabled){
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(render.mBlendSrcFunc, render.mBlendDstFunc);
		}else{
			Gdx.gl.glDisable(GL20.GL_BLEND);	
		}
    	
    	// Center in pixels is the body position times scaf plus the offset; a body at 2,3 with
    	// scaf 32 and offset 10,0 gives 74,96.
    	this.tmpVector.set(this.body.getPosition());
    	this.tmpVector.scl(scaf);
    	this.tmpVector.add(render.offsetX, render.offsetY);
    	
    	setTint(render.getMaterialColor());
    	
        vertices[0] = tmpVector.x;
        vertices[1] = tmpVector.y;
        vertices[4] = tintBits;
        int j = 5;
        // Only x, y and tint are rewritten; u and v stay as rebuildMesh set them, which is what
        // stretches the texture over the moving ring.
        for (Body body : bodies) {
            float bx = body.getPosition().x * scaf + render.offsetX;
            float by = body.getPosition().y * scaf + render.offsetY;
            vertices[j  ] = bx;
            vertices[j+1] = by;
            vertices[j+4] = tintBits;
            j += 5;
        }
        vertices[j++] = vertices[5];
        vertices[j++] = vertices[6];
        vertices[j++] = vertices[7];
        vertices[j++] = vertices[8];
        vertices[j++] = vertices[9];
        
        mesh.setVertices(vertices);

        shader.begin();
        shader.setUniformMatrix("u_projectionViewMatrix", camera.combined);
        // u_texture samples unit 0, so the material texture is bound next.
        shader.setUniformi("u_texture", 0);
        
        render.getMaterial().getTexture().getTextureInstance().bind();
       
        mesh.bind(shader);
        mesh.render(shader, GL20.GL_TRIANGLE_FAN);
        
        // Blending is left off afterwards, whatever the render options were.
        Gdx.gl.glDisable(GL20.GL_BLEND);
        
        shader.end();
    }
}
