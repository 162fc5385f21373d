package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)()
 * }
 */
public class glutOverlayDisplayFunc$callback {

    glutOverlayDisplayFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid();
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutOverlayDisplayFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutOverlayDisplayFunc$callback.Function fi, Arena arena) {
        // With no parameters, the stub only needs fi bound as receiver. The returned pointer stays
        // valid until arena is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)()
     * }
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // The call site type is (MemorySegment)void, matching DOWN$MH exactly, which
            // invokeExact requires.
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex$) {
            // Any failure, including a NULL funcPtr, is rethrown as an unchecked AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)()
     * }
     */
    public interface Function {

        void apply();
    }
}
