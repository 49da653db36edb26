// Stand-in for Konfetti's core (not served here): particle shapes.
package nl.dionsegijn.konfetti.core.models;

public abstract class Shape {

    private Shape() {
    }

    public static final class Square extends Shape {
        public static final Square INSTANCE = new Square();

        private Square() {
        }
    }

    public static final class Circle extends Shape {
        public static final Circle INSTANCE = new Circle();

        private Circle() {
        }
    }
}
