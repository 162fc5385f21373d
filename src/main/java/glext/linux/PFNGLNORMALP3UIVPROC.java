package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer taking an int and a pointer.
 */
public class PFNGLNORMALP3UIVPROC {

    PFNGLNORMALP3UIVPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int type, java.lang.foreign.MemorySegment coords);
    }

    /**
     * The order int then pointer must match apply and invoke. DESC must stay above UP_MH and
     * DOWN_MH, which read it when the class initialises.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMALP3UIVPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMALP3UIVPROC.Function.class, "apply", PFNGLNORMALP3UIVPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMALP3UIVPROC.Function fi, Arena arena) {
        // The returned segment is the native entry point for fi, valid until arena closes.
        // Exceptions from fi terminate the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMALP3UIVPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMALP3UIVPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int type,MemorySegment coords) {
        try {
            // Only the address of coords is passed, so its memory must stay live until the call
            // returns.
            DOWN_MH.invokeExact(funcPtr, type, coords);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
