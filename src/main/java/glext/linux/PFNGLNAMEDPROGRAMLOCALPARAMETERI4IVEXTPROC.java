package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding: invoke calls native code through a function pointer, and allocate wraps a
 * Java Function as one.
 */
public class PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int program, int target, int index, java.lang.foreign.MemorySegment params);
    }

    /**
     * These layouts must match the order of apply's and invoke's parameters. DESC must also stay
     * above the two handle fields, because static fields initialise top to bottom.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.Function.class, "apply", PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.Function fi, Arena arena) {
        // bindTo fixes fi as the receiver of apply. The returned address is valid only until arena
        // closes, and fi must not throw.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETERI4IVEXTPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int program,int target,int index,MemorySegment params) {
        try {
            // funcPtr comes first because the handle was made without a fixed address. The params
            // memory must stay live until the call returns.
            DOWN_MH.invokeExact(funcPtr, program, target, index, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
