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
public class glutSpecialFunc$callback {

    glutSpecialFunc$callback() {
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

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutSpecialFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutSpecialFunc$callback.Function fi, Arena arena) {
        // Binding fi removes the receiver, leaving three int parameters for native code. A
        // separate stub is created per call and lives as long as arena.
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
            // The call must have type (MemorySegment, int, int, int)void to satisfy invokeExact.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1, arg2);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable; it is rewrapped unchecked, and a NULL funcPtr also
            // ends here.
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
         * An exception escaping apply during a native call ends the JVM.
         */
        void apply(int arg0, int arg1, int arg2);
    }
}
