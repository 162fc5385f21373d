package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)(int arg0, int arg1)
 * }
 */
public class glutSpaceballButtonFunc$callback {

    glutSpaceballButtonFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid(
     *     glext_h.C_INT,
     *     glext_h.C_INT
     * );
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutSpaceballButtonFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutSpaceballButtonFunc$callback.Function fi, Arena arena) {
        // fi is bound as the receiver, so the stub exposes only two ints. Each call gives a
        // distinct stub, valid until arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The target address is not fixed here; it is passed as funcPtr on each invoke.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1) {
        try {
            // The types here must match DOWN$MH exactly, or invokeExact throws.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1);
        } catch (Throwable ex$) {
            // Any Throwable, such as from a NULL funcPtr, becomes an unchecked AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1)
     * }
     */
    public interface Function {

        void apply(int arg0, int arg1);
    }
}
