/*
 * Lets Java call a native function that takes no arguments and returns nothing, and lets native
 * code call back into Java through the same signature. invoke calls a given native pointer through
 * the shared downcall handle, and allocate wraps a Java Function in a native stub.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLRELEASESHADERCOMPILERPROC {

    PFNGLRELEASESHADERCOMPILERPROC() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRELEASESHADERCOMPILERPROC)()
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRELEASESHADERCOMPILERPROC)()
     * }
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Handle to Function.apply that is not yet bound; allocate binds it to one instance for each
     * stub.
     */
    private static final MethodHandle UP$MH = glx_h.upcallHandle(PFNGLRELEASESHADERCOMPILERPROC.Function.class, "apply", $DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRELEASESHADERCOMPILERPROC)()
     * }
     */
    public static MemorySegment allocate(PFNGLRELEASESHADERCOMPILERPROC.Function fi, Arena arena) {
        // The stub stays valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The target address is not fixed here; each call supplies it as funcPtr.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRELEASESHADERCOMPILERPROC)()
     * }
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            // invokeExact needs the exact (MemorySegment)void type, so the argument must not be
            // widened or cast.
            DOWN$MH.invokeExact(funcPtr);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*PFNGLRELEASESHADERCOMPILERPROC)()
     * }
     */
    public interface Function {

        void apply();
    }
}
