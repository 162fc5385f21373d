package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)(int arg0)
 * }
 */
public class glutVisibilityFunc$callback {

    glutVisibilityFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid(
     *     glext_h.C_INT
     * );
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutVisibilityFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutVisibilityFunc$callback.Function fi, Arena arena) {
        // Binding fi leaves a single int parameter for native callers. A distinct stub is created
        // per call and released when arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0) {
        try {
            // invokeExact demands exactly (MemorySegment, int)void; edit $DESC and this call
            // together.
            DOWN$MH.invokeExact(funcPtr, arg0);
        } catch (Throwable ex$) {
            // Any Throwable is rewrapped unchecked; a NULL funcPtr also ends up here.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0)
     * }
     */
    public interface Function {

        /**
         * An exception escaping apply while native code calls it ends the JVM.
         */
        void apply(int arg0);
    }
}
