uniform mat4 mvpMatrix;
attribute vec4 vPosition;
attribute vec2 vCoord;
varying vec2 aCoord;

void main() {
    gl_Position = mvpMatrix * vPosition;
    aCoord = vCoord;
}
