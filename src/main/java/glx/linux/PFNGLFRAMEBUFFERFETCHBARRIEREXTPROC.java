/*
 * Bridges a native function with no arguments and no result. allocate exposes a Java Function as a
 * native function pointer, and invoke calls one, passing only the function address to the downcall
 * handle.
 */
package glx.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public
class PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC {

    PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC() {
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid();

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glx_h.upcallHandle(Function.class, "apply",
            PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC.$DESC);

    public interface Function {

        void apply();
    }

    /**
     * The returned address can be called only while scope stays open; after the arena closes,
     * native code must not call it.
     */
    public static MemorySegment allocate(glx.linux.PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC.Function fi, Arena scope) {
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, scope);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker()
            .downcallHandle(PFNGLFRAMEBUFFERFETCHBARRIEREXTPROC.$DESC);

    /**
     * With nothing else to pass, funcPtr alone decides which native function runs.
     */
    public static void invoke(MemorySegment funcPtr) {
        try {
            DOWN$MH.invokeExact(funcPtr);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
