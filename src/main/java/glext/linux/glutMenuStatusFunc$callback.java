package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)(int arg0, int arg1, int arg2)
 * }
 */
public class glutMenuStatusFunc$callback {

    /**
     * All members are static, so no instance is ever needed.
     */
    glutMenuStatusFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid(
     *     glext_h.C_INT,
     *     glext_h.C_INT,
     *     glext_h.C_INT
     * );
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutMenuStatusFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutMenuStatusFunc$callback.Function fi, Arena arena) {
        // Binding fi fixes the receiver, so the native stub takes only the three ints. Each call
        // makes a new stub, freed when the arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1, int arg2)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1, int arg2) {
        try {
            // invokeExact needs the exact type (MemorySegment, int, int, int)void, so $DESC and
            // this call must change together.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1, arg2);
        } catch (Throwable ex$) {
            // A NULL funcPtr or a type mismatch ends up here as an unchecked AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1, int arg2)
     * }
     */
    public interface Function {

        /**
         * An exception escaping apply while native code is calling it ends the JVM, so handle
         * errors inside apply.
         */
        void apply(int arg0, int arg1, int arg2);
    }
}
