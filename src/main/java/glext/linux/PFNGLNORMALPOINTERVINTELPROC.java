package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for a native function pointer taking an int and a pointer.
 */
public class PFNGLNORMALPOINTERVINTELPROC {

    PFNGLNORMALPOINTERVINTELPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int type, java.lang.foreign.MemorySegment pointer);
    }

    /**
     * The order int then pointer fixes the parameter order of apply and invoke. DESC must stay
     * above the handles, which read it during static initialisation.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNORMALPOINTERVINTELPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNORMALPOINTERVINTELPROC.Function.class, "apply", PFNGLNORMALPOINTERVINTELPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNORMALPOINTERVINTELPROC.Function fi, Arena arena) {
        // The stub can be called only until arena closes, and fi must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNORMALPOINTERVINTELPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNORMALPOINTERVINTELPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int type,MemorySegment pointer) {
        try {
            // invokeExact needs exactly a MemorySegment, an int and a MemorySegment. Only the
            // address of pointer is passed, so its memory must outlive the call.
            DOWN_MH.invokeExact(funcPtr, type, pointer);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
